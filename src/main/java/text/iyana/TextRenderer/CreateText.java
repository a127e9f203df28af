package text.iyana.TextRenderer;

import android.graphics.Paint;

/**
 * Holds the font that text is made with.
 */
public class CreateText {

	public Paint textFile;

	public CreateText(Paint textFile)
	{
		this.textFile = textFile;
	}
}
