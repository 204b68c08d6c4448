/*
 * Shared index of the stage that is currently selected.
 */
package unnamed;

//当前关卡
public final class StageState{
	public static int stageIndex;
}
