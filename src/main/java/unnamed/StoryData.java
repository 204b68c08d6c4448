/*
 * Resets the story position to section 0 and leaves the chapter unchanged.
 */
package unnamed;

//剧情数据
public final class StoryData{
	//从第一节开始
	public static void init(){
		StoryState.section = 0;
	}
}
