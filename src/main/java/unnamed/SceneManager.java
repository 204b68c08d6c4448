/*
 * Runs scene transitions on a countdown. switchScene, startScene and stopScene set nextScene,
 * stageIndex and phase, put GameState.state at -1 and start the countdown at 100. Each update call
 * lowers the countdown; when it reaches 30, phase 0 releases the old scene's resources and loads
 * the new one, while phase 1 runs a game action instead. From 0 downward, each update sets
 * GameState.state to nextScene and advances SceneController. All state is static and shared.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import mian.GameScreen;
import mian.GameState;
import mian.MyMid;

//场景（大类）管理
public final class SceneManager implements GameScreen{
	//0 载入场景资源 1 不重新载入,直接处理
	private static byte phase = 0;
	
	private static Image loadingImage;//加载图像
	
	/**
	 * Only read when nextScene is 3; switchScene clears it, so callers must set it after calling
	 * switchScene.
	 */
	public static boolean resetNeeded = false;//resetNeeded重置需要 保存删除数据
	
	private static int nextScene;//下一个场景 2转游戏中 4转菜单
	private static int currentScene;//当前场景 0标题 1 关联故事 2/3游戏中 4菜单
	public static int stageIndex;//关卡编号或菜单参数
	private static int countdown = 0;//倒计时显示
	/**
	 * Stored by startScene and used in phase 1 with stageIndex 4; a pointX of 0 selects go(1), any
	 * other value go(0).
	 */
	private static int pointX = 0, pointY = 0;
	
	public SceneManager(){		
		// phase is static, so constructing an instance resets it for every user.
		phase = 0;
	}
	
	//初始化加载画面
	public static void init(){
		currentScene = 0;
		// With nextScene still at its initial 0, this countdown loads the title screen, and
		// nothing is released because currentScene equals nextScene.
		countdown = 100;
		if (loadingImage == null)
			loadingImage = ResourceLoader.load("/load2.png");
	}
	
	public final void update(){
		// From 100, the 70th call reaches 30 and the 100th reaches 0; the countdown then stops at
		// -1.
		if (countdown >= 0)//倒计时
			countdown--;
		
		if (countdown == 30)//countdown为30时 载入下一个游戏画面
		{
			if (phase == 0)
			{
				//释放当前场景的资源
				if (currentScene != nextScene)
				{
					switch (currentScene)
					{
					case 1:
						MyMid.mymid.canM.releaseStory();
						break;
					case 2:
						MyMid.mymid.canM.releaseGame();
						System.out.println("\u91ca\u653e\u6e38\u620f\u8d44\u6e90");
						break;
					case 3:
						MyMid.mymid.canM.releaseGame();
						System.out.println("\u91ca\u653e\u6e38\u620f\u8d44\u6e90");
						break;
					case 4:
						MyMid.mymid.canM.releaseMenu();
						break;
					}
				}
				//载入下一个场景的资源
				switch (nextScene)
				{
				case 0:
					MyMid.mymid.canM.loadTitle();
					break;
				case 1:
					StoryData.init();
					MyMid.mymid.canM.loadStory();
					break;
				case 2:
					StageState.stageIndex = stageIndex;
					StageData.current = StageTable.stages[stageIndex];
					MyMid.mymid.canM.loadGame(stageIndex);
					break;
				case 3:
					if (resetNeeded)
						GameCore.game.saveData.clear();
					// Resume picks the stage from StageState.stageIndex, which scene 2 loading
					// sets, not from the stageIndex field.
					StageData.current = StageTable.stages[StageState.stageIndex];
					MyMid.mymid.canM.resumeGame();
					// A resume ends as scene 2, so currentScene, sendSceneCommand and GameState.state
					// all treat it as normal play.
					nextScene = 2;
					break;
				case 4:
					MyMid.mymid.canM.loadMenu(stageIndex);
					break;
				}
				// Recorded after loading so that the next transition releases the right resources.
				if (currentScene != nextScene)
					currentScene = nextScene;
				System.out.println("\u8f7d\u5165\u5b8c\u6bd5");
				sendSceneCommand();
			}
			else
			{
				// Nothing is loaded or released here, and currentScene stays unchanged; stageIndex
				// values other than 0 and 4 do nothing.
				switch (stageIndex)
				{
				case 0:
						GameCore.game.startGame();
						sendSceneCommand();
						break;
				case 4://菜单
						GameCore.game.onTap(pointX, pointY);
						switch (pointX)
						{
							case 0:
								SceneController.instance.go(1);
								break;
							default:
								SceneController.instance.go(0);
								break;
						}
						break;	
				}
			}
			
			// switchScene does not reset phase, so it is reset here after every load.
			phase = 0;
		}
		else if (countdown <= 0)
		{			
			// While the countdown is at or below 0, this runs on every call.
			GameState.state = nextScene;//游戏状态= 2转游戏中 4转菜单
			SceneController.instance.next();//退出当前场景
		}
	}

	//切换场景
	public static void switchScene(int scene, int stage)
	{
		//清空场景事件
		SceneController.instance.clear();
		
		nextScene = scene;//2,3游戏中 4菜单
		stageIndex = stage;
 
		// Stays -1 until the countdown ends in update.
		GameState.state = -1;

		countdown = 100;	
		resetNeeded = false;//重置需要 false
	}
	
	//场景开始
	public static void startScene(int x, int y){
		SceneController.instance.clear();
		pointX = x;
		pointY = y;
		GameState.state = -1;
		phase = 1;
		nextScene = 2;//下一个场景 2
		stageIndex = 4;//菜单 4
		countdown = 100;//倒计时显示
		SoundSettings.enabled = true;
	}
	
	//停止场景
	public static void stopScene(){
		SceneController.instance.clear();		
		GameState.state = -1;
		phase = 1;
		nextScene = 2;//下一个场景 2
		stageIndex = 0;
		countdown = 100;//倒计时
		SoundSettings.enabled = false;			
	}
	
	//绘制加载图像
	public static void drawLoading(Graphics g){
		if (loadingImage == null)//loading图片
			return;
		g.drawImage(loadingImage,236,314,Graphics.BOTTOM|Graphics.RIGHT);
	}
	
	//载入完成后发出对应场景的指令
	private static void sendSceneCommand(){
		// For scenes 2 and 3 the command depends on StageState.stageIndex: stages 0 to 8 give
		// go(2), the listed stages give go(3), and any other stage gives go(4). For example, stage
		// 9 gives go(3) and stage 17 gives go(4).
		switch (nextScene)
		{		
			case 0:
				break;
			case 1:
				SceneController.instance.go(2);
				break;
			case 2:	//2 转游戏中
			case 3:
				switch (StageState.stageIndex)
				{
					case 0:
					case 1:
					case 2:
					case 3:
					case 4:
					case 5:
					case 6:
					case 7:
					case 8:
						SceneController.instance.go(2);
						break;
					case 9:
					case 10:
					case 11:
					case 12:
					case 13:
					case 14:
					case 15:
					case 16:
					case 21:
					case 22:
					case 23:
					case 50:
					case 58:
					case 59:
					case 60:
					case 61:
					case 62:
					case 63:
						SceneController.instance.go(3);
						break;
					default:
						SceneController.instance.go(4);
						break;
				}
				break;
			case 4:
				SceneController.instance.go(2);
				
				break;
				
		}
	}

	public final void onKeyPressed(int keyCode)
	{
	}
	
	public final void onKeyReleased(int keyCode)
	{
	}	
	
}
