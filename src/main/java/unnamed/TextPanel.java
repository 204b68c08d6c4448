/*
 * Static open flag: constructing a panel opens it and reset closes it.
 */
package unnamed;

//对话框
public final class TextPanel{
	private static boolean open;

	public TextPanel(){
		open = true;
	}

	public static void reset(){
		open = false;
	}

	public static boolean isDone(){
		return !open;
	}
}
