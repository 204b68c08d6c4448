/*
 * Plays intro story scenes chosen by a negative scene id: text pages for scenes -1 and -3, a
 * six-picture sequence for -2, and fixed captions for -10 and -11. enterScreen sets the static
 * sceneId, loads the prompt image and starts the first text. After that, two paths advance the
 * same step counter: render moves on when TextRenderer.renderer reports its text done, and
 * onKeyPressed moves on when key -7 is pressed. Both paths end in advanceToStage9,
 * advanceToStage50 or a direct SceneManager.switchScene call, which starts loading the next scene.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import mian.GameScreen;

public final class IntroScreen implements GameScreen{
	
	/**
	 * Static, so every instance shares it; onKeyPressed, render and tick all branch on this value.
	 */
	private static int sceneId = -1;
	
	private TextPanel tPanel;
	private Image imgNext; 
	private Image[] imgCG;
	/**
	 * Scene -1 shows indices 0 then 1, and scene -3 shows indices 3 then 4.
	 */
	private String[] sTexts ={
		"\u5929\u4f1a\u516b\u5e74\u516b\u6708,&\u5b8b\u519b\u4e3b\u5e05\u5f20\u6d5a\u53d1\u5e03\u58f0\u52bf\u6d69\u5927\u653b\u91d1\u6a84\u6587,\u547d\u5434\u73a0\u6536\u590d\u957f\u5b89,\u8d75\u54f2\u6536\u590d\u9e9f\u5dde,\u5ef6\u5b89.&&\u7ecf\u8fc7\u8fde\u756a\u82e6\u6218,\u6218\u679c\u4ee5\u5b8b\u519b\u5927\u7834\u91d1\u5175\u83b7\u5f97\u521d\u6218\u544a\u6377\u7ed3\u675f.&&\u91d1\u671d\u95ee\u5b8b\u519b\u53cd\u653b,\u6025\u547d\u5b8c\u989c\u5140\u672f\u7387\u7cbe\u9a91\u4e24\u4e07\u7531\u6d1b\u9633\u9a70\u63f4\u9655\u897f.&&\u547d\u5b8c\u989c\u5a04\u5ba4\u7387\u519b\u6570\u4e07\u7531\u6cb3\u4e1c\u8fdb\u81f3\u7ee5\u5fb7\u519b.\u963b\u904f\u5b8b\u519b\u4e1c\u8fdb.&&\u4e5d\u6708,\u5b8b\u519b\u5927\u519b\u76f8\u9694\u516b\u5341\u4f59\u91cc,\u91cd\u5175\u56e4\u79ef\u9694\u5cb8\u64c2\u9f13,\u51c6\u5907\u4e00\u51b3\u96cc\u96c4&&\u5b8b\u91d1\u8fd9\u6b21\u89c4\u6a21\u6700\u5927,\u5175\u529b\u6295\u5165\u6700\u591a\u7684\u6218\u5f79\u53f2\u79f0.....&&",
		"\u5bcc\u5e73\u4e4b\u6218",
		"\u9f99\u6e5b\u53f0\u5c06\u9886\u7387\u9886\u4f17\u5f1f\u5b50\u594b\u529b\u62b5\u6297\u7b49\u7b49..............",
		"\u5929\u67a2\u8ddf\u968f\u5546\u4eba\u6765\u5230\u57ce\u5317\u6ca7\u5c71\u6eb6\u6d1e\uff0c\u5f97\u77e5\u679c\u771f\u4e3a\u91d1\u56fd\u5978\u7ec6\u3002&&\u548e\u9f99\u9886\u5c06\u6b64\u4e8b\u7980\u660e\u5b8b\u9ad8\u5b97\uff0c\u800c\u5b8b\u9ad8\u5b97\u4e5f\u6709\u610f\u4e0e\u91d1\u4eba\u4e00\u6218\uff0c\u5e76\u8c03\u9063\u9f99\u6e5b\u53f0\u76f8\u52a9\u3002&&\u7136\u800c\u671d\u4e2d\u5c06\u519b\u8d75\u54f2\u56e0\u4e2a\u4eba\u8fc7\u8282\u6b32\u6cbb\u7f6a\u4e8e\u548e\u9f99\u9886\uff0c\u4e24\u4eba\u7acb\u4e0b\u519b\u4ee4\u72b6\uff0c\u5341\u65e5\u4e4b\u5185\u5165\u8bf8\u845b\u6b66\u4faf\u5893\u53d6\u51fa\u5175\u6cd5\u4e4b\u4e66\u3002",
		"\u5929\u67a2\u4e0e\u7075\u82b8\u4e8c\u4eba\u5165\u6b66\u5893\uff0c\u53d6\u5f97\u5175\u4e66\u3002\u4f46\u4e2d\u9014\u906d\u5230\u91d1\u56fd\u62a4\u6cd5\u5077\u88ad\uff0c\u593a\u4e86\u5175\u4e66\uff0c\u7075\u82b8\u591c\u88ab\u704c\u4e86\u8ff7\u836f\u3002&&\u5929\u67a2\u5728\u91d1\u519b\u5927\u72f1\u4e2d\u5f97\u77e5\u6b64\u4e8b\uff0c\u771f\u6c14\u9006\u884c\uff0c\u7a81\u7834\u53cd\u6781\u5f52\u5143\u4e4b\u5883\u3002&&\u4e00\u8def\u51b2\u6740\uff0c\u5c06\u7075\u82b8\u4ece\u864e\u53e3\u6551\u51fa\u3002&&\u4f46\u7075\u82b8\u6b64\u65f6\u5df2\u670d\u4e0b\u8ff7\u836f\uff0c\u82e5\u4e0d\u4e0e\u4eba\u4ea4\u5408\u5219\u6027\u547d\u582a\u5fe7\u3002&&\u65e0\u5948\u4e4b\u4e0b\u4e24\u4eba\u808c\u80a4\u76f8\u4eb2\uff0c\u4e8b\u540e\uff0c\u7075\u82b8\u5374\u4e0d\u66fe\u8bb0\u5f97\u6b64\u4e8b\u3002&&\u6df1\u7231\u7740\u5929\u67a2\u7684\u7075\u82b8\u60b2\u75db\u4e07\u5206\uff0c\u72ec\u81ea\u4e00\u4eba\uff0c\u6070\u5de7\u53c8\u78b0\u5230\u4e86\u91d1\u56fd\u62a4\u6cd5\uff0c\u624d\u8fd9\u4e00\u5207\u90fd\u9519\u602a\u4e86\u5929\u67a2\u3002&&\u6b63\u5728\u8fd9\u5371\u6025\u65f6\u5206\uff0c\u5929\u67a2\u6765\u8425\u6551\u7075\u82b8\uff0c\u4f46\u65e0\u5948\u91d1\u56fd\u4e8c\u62a4\u6cd5\u8054\u624b\uff0c\u6781\u4e3a\u5389\u5bb3\uff0c\u5929\u67a2\u5df2\u662f\u8eab\u53d7\u91cd\u4f24\u3002"
	};
	/**
	 * Position within the current scene's sequence; enterScreen resets it to 0 only for scenes -1,
	 * -2 and -3.
	 */
	private int step = 0;	

	private static void showText(String str){
		// Replaces the text held by the shared renderer, so the next render call draws the new
		// page from its start.
		TextRenderer.renderer.setText(FrameTimer.textBackground, str, 32, 32, 176, 256);
	}
	
	//加载
	public final void enterScreen(int scene)
	{
		// Scenes -10 and -11 only set the id and reset the panel, so step keeps its previous
		// value.
		sceneId = scene;
		// Loaded only while null; unload clears it, so entering again after unload reloads it.
		if (imgNext == null)
			imgNext = ResourceLoader.load("/cg/next.png");//图片
		if (tPanel == null)
			tPanel = new TextPanel();//文本框
		TextPanel.reset();
		
		switch (scene){
		case -1:
			step = 0;
			showText(sTexts[0]);
			break;
		case -2://cg
			step = 0;
			// Reloaded on every entry into scene -2; step values 1 to 6 map to indices 0 to 5.
			imgCG = new Image[6];
			for (int i = 0; i < imgCG.length; i++)
				imgCG[i] = ResourceLoader.load("/cg/cg1_" + i + ".png");
			break;
		case -3:
			step = 0;
			showText(sTexts[3]);
			break;
		}
	}
	
	//释放图片
	public final void unload()
	{
		imgNext = null;
		imgCG = null;
	}
	
	
	public final void onKeyPressed(int keyCode)
	{
		// Any key code other than -7 is ignored.
		if (keyCode != -7)
			return;

		switch (sceneId) {
		case -1:
			advanceToStage9();
			break;
		case -2:
			// Each press moves step up by one. Starting from step 0, seven presses reach step 7
			// and the eighth press requests scene 2 with stage 4.
			switch(step){
			case 0:
				step = 1;
				break;
			case 1:
				step = 2;
				break;
			case 2:
				step = 3;
				break;
			case 3:
				step = 4;
				break;
			case 4:
				step = 5;
				break;
			case 5:
				step = 6;
				break;
			case 6:
				step = 7;
				break;
			case 7:
				SceneManager.switchScene(2, 4);//切换场景
				break;
			}
			break;
		case -3:
			advanceToStage50();
			break;
		case -10:
			return;
		case -11:
			// Input is cleared before moving to scene 1 with argument -1.
			InputHandler.getInstance().clear();//清除输入
			SceneManager.switchScene(1, -1);
			break;
		}
	}
	
	
	public final void onKeyReleased(int keyCode)
	{
	}	
	
	public final void render(Graphics g)
	{
		g.setColor(0xffffffff);//设置颜色
		// This first switch draws the text and advances step when the renderer finishes; the
		// second switch draws the blinking prompt or the picture.
		switch(sceneId){
		case -11:
			g.drawString("\u5168\u5267\u7ec8", 120, 160, Graphics.TOP | Graphics.HCENTER);
			break;
		case -10:
			g.drawString("DEMO", 120, 160, Graphics.TOP | Graphics.HCENTER);
			break;
		case -3:
			// Scene -3 ends the same way as a key press through advanceToStage50: text 3 leads to
			// text 4, then to stage 50.
			switch (step) {
			case 0:
				TextRenderer.renderer.draw(g);
				if (TextRenderer.renderer.isDone()){
					showText(sTexts[4]);
					step = 1;
				}
				break;
			case 1:
				TextRenderer.renderer.draw(g);
				if (TextRenderer.renderer.isDone()){
					// At step 1, advanceToStage50 switches to stage 50. Setting step 2 then stops this
					// branch from acting again.
					advanceToStage50();
					step = 2;
				}
				break;
			}
			break;
		case -1:
			switch (step){
			case 0:
				TextRenderer.renderer.draw(g);
				if (TextRenderer.renderer.isDone()){
					step = 1;
					showText(sTexts[1]);
				}
				break;
			case 1:
				TextRenderer.renderer.draw(g);
				// step is set to 2 first, so advanceToStage9 takes its case 2 and switches to stage 9.
				if (TextRenderer.renderer.isDone()){
					step = 2;
					advanceToStage9();
				}
				break;
			}
			break;
		}
		
		switch(sceneId){
		case -11:
			// The prompt is visible for 20 frames out of every 40: frames 0 to 19 show it and
			// frames 20 to 39 hide it.
			if (FrameTimer.frame % 40 < 20)//闪烁提示
			{
				g.drawImage(imgNext, 236, 316, Graphics.BOTTOM | Graphics.RIGHT);
				return;
			}
			break;
		case -3:
		case -1:
			if (FrameTimer.frame % 40 < 20)//闪烁提示
			{
				g.drawImage(imgNext, 236, 316, Graphics.BOTTOM | Graphics.RIGHT);
				return;
			}
			break;
		case -2://cg
			// Steps 1 to 6 show their picture, with the prompt over it.
			switch( step){
			case 1:
			case 2:
			case 3:
			case 4:
			case 5:
			case 6:
				g.drawImage(imgCG[step - 1], 120, 160, Graphics.HCENTER | Graphics.VCENTER);
				if (FrameTimer.frame % 40 < 20)//闪烁提示
					g.drawImage(imgNext, 236, 316, Graphics.BOTTOM | Graphics.RIGHT);
				return;
			default:
				return;
			}
		}
	}
	
	public final void tick()
	{
		// No state changes here; every case either returns or falls through to the end.
		switch(sceneId){
		case -11:
			return;
		case -10:
			return;
		case -2:
			if (TextPanel.isDone())
				return;
			break;
		case -1:
			if (TextPanel.isDone())
				return;
			break;
		}
	}
	
	
	//推进剧情,结束后进入关卡9
	private void advanceToStage9() {
		// At step 0 this shows text 1. At step 1 or 2 it sets chapter 5, section 0 and requests
		// stage 9. At step 3 or more it does nothing, so repeated calls switch only once.
		switch (step) {
		case 0:
			step = 1;
			showText(sTexts[1]);
			break;
		case 1:
			step = 2;
			StoryState.chapter = 5;
			StoryState.section = 0;
			SceneManager.switchScene(2, 9); 
			break;
		case 2:
			step = 3;
			StoryState.chapter = 5;
			StoryState.section = 0;
			SceneManager.switchScene(2, 9); 
			break;
		}
	}
	//推进剧情,结束后进入关卡50
	private void advanceToStage50() {
		// At step 0 this shows text 4, and at step 1 it requests stage 50. At step 2 or above it
		// does nothing.
		switch (step) {
		case 0:
			step = 1;
			showText(sTexts[4]);
			break;
		case 1:
			step = 2;
			StoryState.chapter = 5;
			StoryState.section = 0;
			SceneManager.switchScene(2, 50); 

			break;
		}
	}
	

}
