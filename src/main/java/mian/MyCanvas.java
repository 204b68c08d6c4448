/*
 * Runs the game on its own thread. The loop handles the keys that keyPressed queued, sending them
 * to the story screen in state 1 and to the scene manager otherwise, then updates, repaints and
 * sleeps. paint uses GameState.state to choose what to draw, and the load and release methods swap
 * the single picture shown in the other states.
 */
package mian;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import unnamed.FrameTimer;
import unnamed.InputHandler;
import unnamed.IntroScreen;
import unnamed.ResourceLoader;
import unnamed.SceneManager;

//主画布,游戏循环
public final class MyCanvas extends Canvas implements Runnable{
	private final SceneManager sceneManager = new SceneManager();
	private final IntroScreen introScreen = new IntroScreen();
	private Image picture;//当前场景图片

	public MyCanvas(){
		setFullScreenMode(true);
	}

	//当前控制的画面 1 故事 其他 场景管理
	private GameScreen control(){
		if (GameState.state == 1)
			return introScreen;
		return sceneManager;
	}

	public final void run(){
		SceneManager.init();
		while (true){
			FrameTimer.frame++;
			int keyCode;
			// Presses arrive on the event thread and wait in the queue; all of them are handled
			// here on the game thread before the update, so a press takes effect in the same pass.
			while ((keyCode = InputHandler.getInstance().poll()) != 0){
				if (GameState.state == 0 && keyCode == -7)//标题 开始故事
					SceneManager.switchScene(1, -1);
				else
					control().onKeyPressed(keyCode);
			}
			sceneManager.update();
			if (GameState.state == 1)
				introScreen.tick();
			repaint();
			// serviceRepaints blocks until the pending paint is done, so each pass is drawn before
			// the 50 ms sleep, allowing at most about 20 passes a second.
			serviceRepaints();
			try{
				Thread.sleep(50);
			}catch (InterruptedException e){
			}
		}
	}

	protected final void paint(Graphics g){
		g.setColor(0);
		g.fillRect(0, 0, getWidth(), getHeight());
		// Clearing to black first means that a null picture, after a failed load or a release,
		// shows an empty screen.
		if (GameState.state == -1)
			SceneManager.drawLoading(g);
		else if (GameState.state == 1)
			introScreen.render(g);
		else if (picture != null)
			g.drawImage(picture, 0, 0, Graphics.TOP | Graphics.LEFT);
	}

	protected final void keyPressed(int keyCode){
		InputHandler.getInstance().add(keyCode);
	}

	protected final void keyReleased(int keyCode){
		control().onKeyReleased(keyCode);
	}

	public final void loadTitle(){
		picture = ResourceLoader.load("/title.png");
	}

	public final void loadMenu(int index){
		picture = ResourceLoader.load("/menu.png");
	}

	public final void loadGame(int stage){
		picture = ResourceLoader.load("/game.png");
	}

	public final void resumeGame(){
		picture = ResourceLoader.load("/game.png");
	}

	public final void releaseGame(){
		picture = null;
	}

	public final void releaseMenu(){
		picture = null;
	}

	//载入故事 进入对应剧情
	public final void loadStory(){
		FrameTimer.textBackground = ResourceLoader.load("/cg/textbg.png");
		introScreen.enterScreen(SceneManager.stageIndex);
	}

	public final void releaseStory(){
		introScreen.unload();
		FrameTimer.textBackground = null;
	}
}
