/*
 * Two-step command latch: go stores a pending command and next promotes it, while next with
 * nothing pending keeps the old command.
 */
package unnamed;

//场景指令
public final class SceneController{
	public static final SceneController instance = new SceneController();
	public int command = -1;//当前指令 -1 无
	private int pending = -1;//待处理指令

	public final void go(int cmd){
		pending = cmd;
	}

	public final void clear(){
		pending = -1;
	}

	public final void next(){
		if (pending == -1)
			return;
		command = pending;
		pending = -1;
	}
}
