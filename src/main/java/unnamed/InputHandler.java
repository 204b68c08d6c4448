/*
 * First-in first-out key queue, synchronized because the event thread adds keys while the game
 * loop polls them.
 */
package unnamed;

import java.util.Vector;

//按键队列
public final class InputHandler{
	private static final InputHandler instance = new InputHandler();
	private final Vector keys = new Vector();

	public static InputHandler getInstance(){
		return instance;
	}

	public final synchronized void add(int keyCode){
		keys.addElement(new Integer(keyCode));
	}

	//取出下一个按键,没有时返回0
	public final synchronized int poll(){
		// 0 doubles as the empty marker, so callers keep polling until it comes back.
		if (keys.isEmpty())
			return 0;
		Integer keyCode = (Integer)keys.elementAt(0);
		keys.removeElementAt(0);
		return keyCode.intValue();
	}

	//清除输入
	public final synchronized void clear(){
		keys.removeAllElements();
	}
}
