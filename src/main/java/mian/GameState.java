package mian;

//游戏状态 -1 加载中,否则为场景编号
public final class GameState{
	public static int state = -1;
}
