/*
 * Glide transformation that centre-crops to the requested size, then redraws the image through a
 * rounded-rect path filled by a bitmap shader, so pixels outside the rounded corners stay
 * transparent. setNeedCorner picks which corners take radius and which stay square. That choice
 * also feeds the cache key, equals and hashCode, so two instances with the same radius and corners
 * count as one.
 */
package com.branevan.xygz_page2_tab1

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.graphics.Shader
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import com.bumptech.glide.load.resource.bitmap.TransformationUtils
import java.security.MessageDigest

/** Centre-crops the image and rounds the chosen corners by [radius] pixels. */
class RoundedCornersTransform(context: Context, private val radius: Int) : BitmapTransformation() {
    private var corners = booleanArrayOf(true, true, true, true)

    fun setNeedCorner(leftTop: Boolean, rightTop: Boolean, leftBottom: Boolean, rightBottom: Boolean) {
        corners = booleanArrayOf(leftTop, rightTop, leftBottom, rightBottom)
    }

    override fun transform(pool: BitmapPool, toTransform: Bitmap, outWidth: Int, outHeight: Int): Bitmap {
        val source = TransformationUtils.centerCrop(pool, toTransform, outWidth, outHeight)
        val result = pool.get(source.width, source.height, Bitmap.Config.ARGB_8888)
        // setHasAlpha lets the corner areas that the path leaves undrawn read as transparent.
        result.setHasAlpha(true)
        val cornerRadius = { on: Boolean -> if (on) radius.toFloat() else 0f }
        val (lt, rt, lb, rb) = corners.map(cornerRadius)
        val path = Path()
        path.addRoundRect(
            RectF(0f, 0f, source.width.toFloat(), source.height.toFloat()),
            floatArrayOf(lt, lt, rt, rt, rb, rb, lb, lb), Path.Direction.CW
        )
        val paint = Paint(Paint.ANTI_ALIAS_FLAG)
        paint.shader = BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP)
        val canvas = Canvas(result)
        canvas.drawPath(path, paint)
        canvas.setBitmap(null)
        return result
    }

    private fun key() = "RoundedCornersTransform$radius${corners.joinToString()}"

    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        messageDigest.update(key().toByteArray(CHARSET))
    }

    override fun equals(other: Any?) = other is RoundedCornersTransform && other.key() == key()

    override fun hashCode() = key().hashCode()
}
