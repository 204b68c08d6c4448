/*
 * Stage record holding its fixed index; current marks the active stage.
 */
package unnamed;

//关卡数据
public final class StageData{
	public static StageData current;
	public final int index;

	public StageData(int index){
		this.index = index;
	}
}
