/*
 * Loads an image from the application resources and turns read failures into null.
 */
package unnamed;

import java.io.IOException;

import javax.microedition.lcdui.Image;

//资源加载
public final class ResourceLoader{
	//读不到时返回null
	public static Image load(String path){
		try{
			return Image.createImage(path);
		}catch (IOException e){
			return null;
		}
	}
}
