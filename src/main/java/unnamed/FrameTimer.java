/*
 * Shared frame counter, bumped each loop pass, plus the story text background.
 */
package unnamed;

import javax.microedition.lcdui.Image;

//帧计数
public final class FrameTimer{
	public static int frame;
	public static Image textBackground;//文字背景
}
