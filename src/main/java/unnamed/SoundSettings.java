/*
 * Shared flag that says whether sound is on.
 */
package unnamed;

//声音开关
public final class SoundSettings{
	public static boolean enabled;
}
