package text.iyana.TextRenderer;

import android.graphics.Paint;
import android.graphics.Typeface;

import framework.iyana.Global;

/**
 * Loads a font asset at a size. The padding around each glyph is for a glyph atlas; text drawn
 * with the Paint needs none.
 */
public class FontLoader {

	private Paint textFile;

	public FontLoader(String asset, int size, int padX, int padY)
	{
		textFile = new Paint(Paint.ANTI_ALIAS_FLAG);
		textFile.setTypeface(Typeface.createFromAsset(Global.getInstance().context.getAssets(), asset));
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
