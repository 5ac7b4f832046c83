/*
 * Draws a watermark resource onto a bitmap near its bottom-right corner and returns the result.
 */
package unnamed

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory

import com.mellarel.painterspace.app.base.R

object WatermarkHelper {
    @JvmStatic
    fun addWatermark(bitmap: Bitmap, context: Context): Bitmap {
        var bitmap = bitmap
        try {
            // The position is given as a fraction of bitmap size: for a bitmap 1000 pixels wide
            // and a watermark 100 wide, (950 - 100) / 1000 = 0.85.
            val water = BitmapFactory.decodeResource(context.resources, R.mipmap.watermark)
            //计算位置
            val point = AbsolutePoint(
                (bitmap.width * 0.95 - water.width) / bitmap.width,
                (bitmap.height * 0.95 - water.height) / bitmap.height
            )
            bitmap = ImageEditor.create(context, bitmap).addOverlay(
                BitmapOverlay(water).setAlpha(255).setPosition(point)
            ).build().getOutputBitmap()
        } catch (e: OutOfMemoryError) {
            // On OutOfMemoryError the reassignment never happens, so the input bitmap is returned
            // without a watermark.
            e.printStackTrace()
        }
        return bitmap
    }
}
