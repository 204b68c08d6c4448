/*
 * Callback pair the canvas uses to route key presses and releases to screens.
 */
package mian;

//画面按键接口
public interface GameScreen{
	public void onKeyPressed(int keyCode);
	public void onKeyReleased(int keyCode);
}
