/*
 * Builds 64 stage records once, with stages[i].index equal to i.
 */
package unnamed;

//关卡表 0~63
public final class StageTable{
	public static final StageData[] stages = new StageData[64];

	static{
		for (int i = 0; i < stages.length; i++)
			stages[i] = new StageData(i);
	}
}
