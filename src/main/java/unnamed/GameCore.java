/*
 * Single shared game object holding save data, the stage in play (which startGame copies from
 * StageData.current) and the last tap.
 */
package unnamed;

import java.util.Hashtable;

//游戏核心
public final class GameCore{
	public static final GameCore game = new GameCore();
	public final Hashtable saveData = new Hashtable();//存档数据
	public StageData stage;//进行中的关卡
	public int tapX, tapY;

	public final void startGame(){
		stage = StageData.current;
	}

	public final void onTap(int x, int y){
		tapX = x;
		tapY = y;
	}
}
