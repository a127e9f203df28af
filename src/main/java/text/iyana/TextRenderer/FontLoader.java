package text.iyana.TextRenderer;

import android.graphics.Paint;
import android.graphics.Typeface;

import framework.iyana.Global;

/**
 * Loads a font asset at a size, with the padding to keep around each glyph.
 */
public class FontLoader {

	public int padX;
	public int padY;

	private Paint textFile;

	public FontLoader(String asset, int size, int padX, int padY)
	{
		this.padX = padX;
		this.padY = padY;
		textFile = new Paint(Paint.ANTI_ALIAS_FLAG);
		textFile.setTypeface(Typeface.createFromAsset(((Global)Global.getInstance()).context.getAssets(), asset));
		textFile.setTextSize(size);
	}

	/**
	 * The loaded font, ready to measure and draw text with.
	 */
	public Paint GetTextFile()
	{
		return textFile;
	}
}
