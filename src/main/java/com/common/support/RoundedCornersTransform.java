package com.common.support;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

import com.squareup.picasso.Transformation;

/**
 * Picasso transformation that rounds the image's corners; the corners outside the curve become
 * transparent. The radius is an eighth of the shorter side, so the look does not depend on the
 * image's resolution.
 */
public class RoundedCornersTransform implements Transformation
{
	@Override
	public Bitmap transform(Bitmap source)
	{
		int width = source.getWidth();
		int height = source.getHeight();
		float radius = Math.min(width, height) / 8f;

		Bitmap output = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(output);
		Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		paint.setShader(new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
		canvas.drawRoundRect(new RectF(0, 0, width, height), radius, radius, paint);

		// Picasso requires the source to be recycled when a new bitmap is returned.
		source.recycle();
		return output;
	}

	@Override
	public String key()
	{
		return "rounded_corners";
	}
}
