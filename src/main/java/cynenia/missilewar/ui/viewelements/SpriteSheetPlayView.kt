/*
 * Plays an animation from a sprite-sheet drawable on a SurfaceView. The caller configures it with
 * setFrames, then setDrawable, and optionally setLoop; start runs on attach and stop on detach. A
 * java.util.Timer ticks every 1000/fps ms and posts run to the main looper, which draws one frame
 * through the SurfaceHolder canvas. getCurrentFrame walks column by column and line by line over
 * the sheet, moving frameToDraw. Without looping, the timer is cancelled after the last line.
 */
package cynenia.missilewar.ui.viewelements

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.Rect
import android.graphics.RectF
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.SurfaceHolder
import android.view.SurfaceView
import java.util.Timer
import java.util.TimerTask

class SpriteSheetPlayView : SurfaceView {

    /**
     * Wall-clock ms of the last frame step. Comparing against it limits frames to one step per 100
     * ms, whatever the timer rate.
     */
    private var lastFrameChangeTime: Long = 0
    /**
     * Non-null only while playing. start uses it to avoid a second timer, and stop cancels and
     * clears it.
     */
    private var mTimer: Timer? = null

    /**
     * Column of the current frame within currentLine, 0-based.
     */
    private var currentFrame: Int = 0
    private var numOfLines: Int = 0
    private var frameCount: Int = 0
    private var frameCountPerLine: Int = 0
    var frameWidth: Int = 0
    var frameHeight: Int = 0
    /**
     * Only sets the timer period in start as 1000 / fps ms with integer division, so 30 gives 33
     * ms and 0 throws ArithmeticException.
     */
    var fps: Long = 30 // Frames per second
    var bobXPosition = 10f
    private var timeThisFrame: Long = 0         // Time of the current frame
    private var drawableId: Int = 0
    /**
     * start plays only when both flags are set, by setDrawable and setFrames respectively.
     */
    private var isBitmapConfigured: Boolean = false
    private var isFramesConfigured: Boolean = false
    /**
     * False by default, so playback makes one pass through all frames and then stops.
     */
    private var isLoop : Boolean = false

    lateinit var ourHolder: SurfaceHolder //A SurfaceHolder for working with the canvas


    lateinit var bitmapBob: Bitmap

    private var currentLine: Int = 0
    /**
     * Destination on the canvas. draw resets it each time to frameWidth by frameHeight at the
     * origin, so the constructor's bobXPosition offset does not persist.
     */
    lateinit var whereToDraw: RectF
    // Source rectangle of the current frame on the sprite sheet
    private val frameToDraw = Rect(
        0,//left
        0,//top
        frameWidth,//right
        frameHeight//bottom
    )
    lateinit var paint : Paint
    var canvas : Canvas? = null

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context,
                                                                                   attrs,
                                                                                   defStyleAttr) {
        whereToDraw = RectF(
            bobXPosition,
            0f,
            (frameWidth + bobXPosition),
            frameHeight.toFloat()
        )
        ourHolder = holder
        paint = Paint()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) : super(
        context, attrs, defStyleAttr, defStyleRes) {
        whereToDraw = RectF(
            bobXPosition,
            0f,
            (frameWidth + bobXPosition),
            frameHeight.toFloat()
        )
        ourHolder = holder
        paint = Paint()
    }

    fun getCurrentFrame(): Int {
        val time = System.currentTimeMillis()
        if (time > lastFrameChangeTime + 100) {
            lastFrameChangeTime = time
            currentFrame++
            if (currentFrame >= frameCountPerLine || currentLine * frameCountPerLine + currentFrame >= frameCount) {
                currentFrame = 0
                currentLine++
            }
            if (currentLine >= numOfLines) {
                currentLine = 0
                if (isLoop.not())
                    stop()
            }
        }

        //update the source rectangle of
        //the next frame on the spritesheet
        frameToDraw.left = currentFrame * frameWidth
        frameToDraw.right = frameToDraw.left + frameWidth
        frameToDraw.top = currentLine * frameHeight
        frameToDraw.bottom = frameToDraw.top + frameHeight
        return currentFrame
    }

    fun convertDpToPixel( dp : Float) : Float {

        val density: Int = resources.displayMetrics.densityDpi
        // At 420 dpi the factor is 2.625, so 10 dp becomes 26.25 px.
        return dp * (density / 160f)
    }

    /**
     * Runs on the main thread via the Handler in start, and stores in timeThisFrame how many ms
     * draw took.
     */
    fun run() {
        // When did we start, used for working out how long
        // the current frame took
        val startFrameTime: Long = System.currentTimeMillis()
        draw()
        this.timeThisFrame = System.currentTimeMillis() - startFrameTime
    }

    fun draw() {

        // The whole block is skipped while the surface is not valid.
        invalidate()
        // Prepare to draw
        if (ourHolder.surface.isValid) {
            canvas = ourHolder.lockCanvas()
            // PorterDuff CLEAR wipes the previous frame to transparent pixels before the new one
            // is drawn.
            canvas?.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR)

            // Draw the Bob at the new location
            whereToDraw.set(
                0f,
                0f,
                frameWidth.toFloat(),
                frameHeight.toFloat()
            )
            // Called after the destination is set and before drawing, so the frame just advanced
            // is the one shown.
            getCurrentFrame()


            if (canvas != null)
                canvas?.drawBitmap(bitmapBob, frameToDraw, whereToDraw, paint)

            // Unlock and draw the scene
            ourHolder.unlockCanvasAndPost(canvas)
        }

    }


    /**
     * Returns this so configuration calls can be chained.
     */
    fun setLoop(loop : Boolean) : SpriteSheetPlayView {
        isLoop = loop
        return this
    }

    fun stop() {
        if (mTimer != null) {
            mTimer?.cancel()
            mTimer = null
        }
    }

    fun start() {
        // Does nothing until both setDrawable and setFrames have run, and returns early if a timer
        // already exists.
        if (isBitmapConfigured && isFramesConfigured) {
            if (mTimer != null) {
                return
            }

            val timer = Timer()
            mTimer = timer
            timer.schedule(object : TimerTask() {
                override fun run() {
                    // TimerTask runs on the timer's own thread, so drawing is handed to the main
                    // looper with a further 100 ms delay per tick.
                    Handler(Looper.getMainLooper()).postDelayed({ this@SpriteSheetPlayView.run() }, 100)
                }
            }, 0, 1000 / fps)
        }
    }

    // frame size is given in dp
    fun setDrawable(id: Int, frameWidth: Int, frameHeight: Int): SpriteSheetPlayView {
        // Sizes arrive in dp and become px. For example, 40 dp at 420 dpi gives 105 px after toInt
        // truncation.
        this.frameWidth = convertDpToPixel(frameWidth.toFloat()).toInt()
        this.frameHeight = convertDpToPixel(frameHeight.toFloat()).toInt()
        this.drawableId = id
        // createBitmap scales by frameCountPerLine and numOfLines, so setFrames must come first.
        // If they are still 0, createScaledBitmap gets a zero size and throws
        // IllegalArgumentException.
        createBitmap()
        isBitmapConfigured = true
        return this
    }

    fun createBitmap () {
        // Decoded from the resource each time, so scaleSize rescales the original image and not an
        // earlier scaled copy.
        bitmapBob =
            BitmapFactory.decodeResource(resources, drawableId)

        // Rescales the whole sheet to frameCountPerLine frames across and numOfLines down. For
        // example, 4 per line in 3 lines at 90x90 px gives 360x270.
        bitmapBob = Bitmap.createScaledBitmap(
            bitmapBob, frameWidth * frameCountPerLine,
            (frameHeight * numOfLines), false
        )

    }

    fun setFrames(frameCount: Int, frameCountPerLine: Int): SpriteSheetPlayView {
        this.frameCount = frameCount
        this.frameCountPerLine = frameCountPerLine
        // A part-filled last line counts: 10 frames at 4 per line gives 3 lines. A
        // frameCountPerLine of 0 throws ArithmeticException.
        numOfLines = (frameCount + frameCountPerLine - 1) / frameCountPerLine
        isFramesConfigured = true
        return this
    }

    fun scaleSize(percentage : Float) {
        // percentage is a fraction added to the size, so 0.5 turns 90 px into 135 px and a
        // negative value shrinks it. The bitmap is then rebuilt so frame boundaries still line up.
        frameWidth += (frameWidth * percentage).toInt()
        frameHeight += (frameHeight * percentage).toInt()
        createBitmap()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Playback starts here only if configuration finished before attach. Otherwise the caller
        // must call start.
        start()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        stop()
    }

}
