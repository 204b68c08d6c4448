/*
 * Lays the text out into lines once, then scrolls it upward through a clipped box by one pixel per
 * draw call until the last line has left the top.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

//滚动文字
public final class TextRenderer{
	public static final TextRenderer renderer = new TextRenderer();
	private final Vector lines = new Vector();
	private Image background;
	private int boxX, boxY, boxW, boxH;
	private int offset;//已上移的像素

	//&换行,超出宽度逐字换行
	public final void setText(Image bg, String text, int x, int y, int w, int h){
		background = bg;
		boxX = x;
		boxY = y;
		boxW = w;
		boxH = h;
		offset = 0;
		lines.removeAllElements();
		Font font = Font.getDefaultFont();
		StringBuffer line = new StringBuffer();
		// Stepping one past the end with a sentinel '&' flushes the last line, so empty text
		// yields one empty line and '&&' leaves an empty line between its neighbours.
		for (int i = 0; i <= text.length(); i++){
			char c = i < text.length() ? text.charAt(i) : '&';
			if (c == '&' || font.stringWidth(line.toString() + c) > w){
				lines.addElement(line.toString());
				line.setLength(0);
			}
			if (c != '&')
				line.append(c);
		}
	}

	//从框底部每次上移一像素
	public final void draw(Graphics g){
		g.drawImage(background, 0, 0, Graphics.TOP | Graphics.LEFT);
		g.setClip(boxX, boxY, boxW, boxH);
		int lineHeight = Font.getDefaultFont().getHeight();
		for (int i = 0; i < lines.size(); i++)
			g.drawString((String)lines.elementAt(i), boxX, boxY + boxH - offset + i * lineHeight, Graphics.TOP | Graphics.LEFT);
		g.setClip(0, 0, 240, 320);
		offset++;
	}

	//最后一行已移出框顶
	public final boolean isDone(){
		// Line i is drawn at boxY + boxH - offset + i*h, so every line has left the top once
		// offset reaches boxH + n*h.
		return offset >= boxH + lines.size() * Font.getDefaultFont().getHeight();
	}
}
