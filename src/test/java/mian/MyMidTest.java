/*
 * Boots the MIDlet once in a headless emulator and drives one shared running game. Each test first
 * switches to a known scene and waits for the loop thread with waitState, then queues keys with
 * press and checks static fields and sampled pixel colors.
 */
package mian;

import static org.junit.Assert.*;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Image;

import org.junit.BeforeClass;
import org.junit.Test;

import unnamed.*;

//通过无窗口模拟器运行的MIDlet测试各场景
public class MyMidTest{
	/**
	 * Colors expected at sampled pixels: the picture centers for title, menu and game, and the
	 * marker near the bottom-right corner.
	 */
	private static final int TITLE = 0x0000a0, MENU = 0x008000, GAME = 0x800000, NEXT = 0xff8000;
	private static final int[] CG = {0xff0000, 0x00ff00, 0x0000ff, 0xffff00, 0xff00ff, 0x00ffff};

	//启动: 加载画面倒计时后进入标题
	@BeforeClass
	public static void start() throws Exception{
		// With an in-memory record store and the system class loader, the assertions on static
		// fields below see the running game's own state.
		org.microemu.app.Headless.main(new String[]{"--rms", "memory", "--appclassloader", "system", "mian.MyMid"});
		assertEquals(-1, GameState.state);
		assertEquals(0xffc800, pixel(230, 310));//右下角加载图
		waitState(0);
		assertEquals(TITLE, pixel(120, 160));
	}

	private static void waitState(int state) throws InterruptedException{
		for (int i = 0; i < 400 && GameState.state != state; i++)
			Thread.sleep(25);
		assertEquals(state, GameState.state);
	}

	private static void go(int scene, int stage, int state) throws InterruptedException{
		SceneManager.switchScene(scene, stage);
		waitState(state);
	}

	private static void press(int keyCode) throws InterruptedException{
		// keyPressed only adds the key to the queue; the 150 ms sleep spans about three 50 ms loop
		// passes, so the key gets handled.
		MyMid.mymid.canM.keyPressed(keyCode);
		Thread.sleep(150);
	}

	private static int pixel(int x, int y){
		// Paints on the test thread into a fresh 240x320 image and drops the alpha byte so colors
		// compare as plain RGB.
		Image image = Image.createImage(240, 320);
		MyMid.mymid.canM.paint(image.getGraphics());
		int[] rgb = new int[1];
		image.getRGB(rgb, 0, 1, x, y, 1, 1);
		return rgb[0] & 0xffffff;
	}

	//绘制剧情直到离开场景1
	private static void paintStory(){
		Image image = Image.createImage(240, 320);
		// Makes up to 5000 paint calls and stops once state leaves 1; the callers then expect the
		// story to have ended by itself.
		for (int i = 0; i < 5000 && GameState.state == 1; i++)
			MyMid.mymid.canM.paint(image.getGraphics());
	}

	private static void assertStage(int stage, int command) throws InterruptedException{
		waitState(2);
		assertEquals(stage, StageState.stageIndex);
		assertSame(StageTable.stages[stage], StageData.current);
		assertEquals(command, SceneController.instance.command);
	}

	@Test
	public void titleKeyStartsStoryAndStoryKeysSkipToStage9() throws Exception{
		go(0, 0, 0);
		// On the title -6 leaves the state at 0; only -7 starts the story, at stage index -1.
		press(-6);
		assertEquals(0, GameState.state);
		press(-7);
		waitState(1);
		assertEquals(-1, SceneManager.stageIndex);
		// Inside the story -6 and the first -7 keep state 1; the next -7 opens stage 9 with
		// command 3, at chapter 5, section 0.
		press(-6);
		press(-7);
		assertEquals(1, GameState.state);
		press(-7);
		assertStage(9, 3);
		assertEquals(5, StoryState.chapter);
		assertEquals(0, StoryState.section);
	}

	@Test
	public void storyPassagesEndByThemselves() throws Exception{
		go(1, -1, 1);
		paintStory();
		assertStage(9, 3);
		go(1, -3, 1);
		paintStory();
		assertStage(50, 3);
	}

	@Test
	public void storyMinus3KeysSkipToStage50() throws Exception{
		go(1, -3, 1);
		press(-7);
		assertEquals(1, GameState.state);
		press(-7);
		assertStage(50, 3);
	}

	@Test
	public void demoCaptionIgnoresKeys() throws Exception{
		go(1, -10, 1);
		press(-7);
		assertEquals(1, GameState.state);
	}

	@Test
	public void endCaptionReturnsToStoryStart() throws Exception{
		go(1, -11, 1);
		// One key on the ending caption puts the game back into loading with the key queue
		// emptied, and the story then reopens.
		press(-7);
		assertEquals(-1, GameState.state);
		assertEquals(0, InputHandler.getInstance().poll());
		waitState(1);
		press(-7);
		assertEquals(1, GameState.state);
		press(-7);
		assertStage(9, 3);
	}

	@Test
	public void cgStepsThroughSixPicturesThenStage4() throws Exception{
		go(1, -2, 1);
		for (int i = 0; i < 6; i++){
			press(-7);
			FrameTimer.frame = 0;
			assertEquals(CG[i], pixel(120, 160));
			assertEquals(NEXT, pixel(228, 308));
		}
		// A seventh key shows a black center with no marker while staying in state 1; the eighth
		// opens stage 4 with command 2.
		press(-7);
		FrameTimer.frame = 0;
		assertFalse(NEXT == pixel(228, 308));
		assertEquals(0, pixel(120, 160));
		assertEquals(1, GameState.state);
		press(-7);
		assertStage(4, 2);
	}

	@Test
	public void leavingStoryUnloadsItsPictures() throws Exception{
		go(1, -10, 1);
		assertNotNull(FrameTimer.textBackground);
		go(2, 0, 2);
		assertNull(FrameTimer.textBackground);
		assertEquals(GAME, pixel(120, 160));
		go(1, -11, 1);
		assertNotNull(FrameTimer.textBackground);
		FrameTimer.frame = 0;
		assertEquals(NEXT, pixel(228, 308));
	}

	@Test
	public void stageCommandsByGroup() throws Exception{
		// Pairs of stage and expected command: for example 8 gives 2, 17 gives 4, and the others
		// listed give 3.
		int[][] stageCommand = {{8, 2}, {16, 3}, {17, 4}, {22, 3}, {50, 3}, {63, 3}};
		for (int i = 0; i < stageCommand.length; i++){
			SceneManager.switchScene(2, stageCommand[i][0]);
			assertStage(stageCommand[i][0], stageCommand[i][1]);
		}
	}

	@Test
	public void menuAndTitleShowTheirPictures() throws Exception{
		go(4, 1, 4);
		assertEquals(MENU, pixel(120, 160));
		assertEquals(2, SceneController.instance.command);
		go(0, 1, 0);
		assertEquals(TITLE, pixel(120, 160));
	}

	@Test
	public void resumeKeepsOrClearsSaveAndResumesLastStage() throws Exception{
		go(2, 12, 2);
		GameCore.game.saveData.put("stage", "12");
		go(4, 0, 4);
		// Scene 3 resumes the last stage, 12, not the 5 passed in; the save survives unless
		// resetNeeded is set, which clears it.
		go(3, 5, 2);
		assertStage(12, 3);
		assertEquals(1, GameCore.game.saveData.size());
		SceneManager.switchScene(3, 5);
		SceneManager.resetNeeded = true;
		assertStage(12, 3);
		assertTrue(GameCore.game.saveData.isEmpty());
		assertEquals(GAME, pixel(120, 160));
	}

	@Test
	public void startSceneTapsWithoutReloading() throws Exception{
		go(4, 0, 4);
		// startScene records a tap, sets command 1 for x 0 and command 0 for x 3, and leaves the
		// menu picture on screen.
		SceneManager.startScene(0, 7);
		waitState(2);
		assertEquals(1, SceneController.instance.command);
		assertEquals(7, GameCore.game.tapY);
		assertTrue(SoundSettings.enabled);
		assertEquals(MENU, pixel(120, 160));
		SceneManager.startScene(3, 7);
		waitState(2);
		assertEquals(0, SceneController.instance.command);
		assertEquals(3, GameCore.game.tapX);
	}

	@Test
	public void stopSceneStartsCurrentStage() throws Exception{
		go(2, 30, 2);
		go(4, 0, 4);
		// stopScene starts the current stage, 30, with command 4, turns sound off and keeps the
		// menu picture.
		SceneManager.stopScene();
		assertStage(30, 4);
		assertSame(StageTable.stages[30], GameCore.game.stage);
		assertFalse(SoundSettings.enabled);
		assertEquals(MENU, pixel(120, 160));
	}

	@Test
	public void textLinesBreakAtAmpersandAndBoxWidth() throws Exception{
		go(4, 0, 4);
		int h = Font.getDefaultFont().getHeight();
		// With a box height of 20 the draw count is 20 + lines*h: one line for plain text, three
		// when '&&' adds an empty line, and two when the width holds only one character.
		assertEquals(20 + h, draws("\u5929\u4f1a", 100));
		assertEquals(20 + 3 * h, draws("\u5929&&\u4f1a", 100));
		assertEquals(20 + 2 * h, draws("\u5929\u4f1a", Font.getDefaultFont().stringWidth("\u5929")));
	}

	private static int draws(String text, int w){
		Image image = Image.createImage(240, 320);
		TextRenderer.renderer.setText(image, text, 0, 0, w, 20);
		int n = 0;
		for (; !TextRenderer.renderer.isDone(); n++)
			TextRenderer.renderer.draw(image.getGraphics());
		return n;
	}
}
