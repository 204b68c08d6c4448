/*
 * Shared story position, kept as a chapter and a section number.
 */
package unnamed;

//剧情进度
public final class StoryState{
	public static int chapter, section;
}
