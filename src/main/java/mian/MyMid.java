/*
 * Starts the game once: the first startApp shows a full-screen canvas and starts its loop thread,
 * and any later call returns early.
 */
package mian;

import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

public final class MyMid extends MIDlet{
	public static MyMid mymid;
	public MyCanvas canM;

	protected void startApp(){
		if (canM != null)
			return;
		mymid = this;
		canM = new MyCanvas();
		Display.getDisplay(this).setCurrent(canM);
		new Thread(canM).start();
	}

	protected void pauseApp(){
	}

	protected void destroyApp(boolean unconditional){
	}
}
