/*
 * Holds app-wide shared values in one companion object, read statically as Constants.NAME with no
 * instance needed: string keys, color names, sound file names, product and button state strings,
 * and precomputed ARGB int colors in fill (circle) and stroke pairs. Members declared const val
 * are compile-time constants inlined where used. The rest are plain val or var properties, and any
 * var can be reassigned at runtime, changing the value seen by every later reader.
 */
package cynenia.missilewar.constants

import android.graphics.Color

class Constants{

    companion object {

        const val ZERO = 0
        /**
         * Plain val rather than const val, so these keys are read as properties at runtime instead
         * of being inlined.
         */
        val KEY_BROADCART_MAP_BEARING_CHANGED = "b_c_m_b_c"
        val KEY_VERTICAL_TILT_CHANGED = "k_v_t_c"

        val KEY_BEARING = "key_bearing"

        val KEY_VERTICAL_TILT_Y = "key_vertical_tilt_y"
        val KEY_VERTICAL_TILT_Z = "key_vertical_tilt_z"


        /**
         * Color and border names as plain text, distinct from the Int color values further down.
         */
        const val REDBORDER_COLOR = "redborder"
        const val BLACKBORDER_COLOR = "blackborder"
        const val WHITEBORDER_COLOR = "whiteborder"
        const val BWBORDER_COLOR = "bwborder"

        const val BLUE_COLOR = "blue"
        const val RED_COLOR = "red"
        const val MAGENTA_COLOR = "magenta"
        const val YELLOW_COLOR = "yellow"
        const val CYAN_COLOR = "cyan"
        const val WHITE_COLOR = "white"
        const val BLACK_COLOR = "black"
        const val CLEAR = "clear"
        const val GOLD_COLOR = "gold"
        const val ORANGE_COLOR = "orange"

        const val MISSILE_DESTROY_INIT_SOUND = "missile_05.mp3"
        const val MISSILE_DESTROYED_SOUND = "hit_20.mp3"

        /**
         * Alpha is a 0 to 1 fraction scaled to 0 to 255 and truncated by toInt(): 0.15 gives
         * 38.25, so 38, and 0.7 gives 178.5, so 178. Each circle value is a translucent fill, and
         * the matching stroke value is a more opaque outline in the same RGB.
         */
        var redCircleColor = Color.argb( (0.15 * 255).toInt(),255,0,0)
        var redStrokeColor = Color.argb( (0.7 * 255).toInt(),255,0,0)
        var yellowCircleColor = Color.argb( (0.15 * 255).toInt(),255,255,0)
        var yellowStrokeColor = Color.argb( (0.7 * 255).toInt(),255,255,0)
        var blueCircleColor = Color.argb( (0.15 * 255).toInt(),0,0,255)
        var blueStrokeColor = Color.argb( (0.8 * 255).toInt(),0,0,255)
        var magentaCircleColor = Color.argb( (0.4 * 255).toInt(),255,0,255)
        var magentaStrokeColor = Color.argb( (0.5 * 255).toInt(),255,0,255)
        var blackCircleColor = Color.argb( (0.4 * 255).toInt(),0,0,0)
        var blackStrokeColor = Color.argb( (1 * 255).toInt(),0,0,0)
        /**
         * A zero alpha makes the fill fully transparent, so only the full-alpha stroke shows.
         */
        var redBorderCircleColor = Color.argb( (0 * 255).toInt(),0,0,0)
        var redBorderStrokeColor = Color.argb( (1 * 255).toInt(),255,0,0)
        var blackBorderCircleColor = Color.argb( (0 * 255).toInt(),0,0,0)
        var blackBorderStrokeColor = Color.argb( (1 * 255).toInt(),0,0,0)
        var whiteBorderCircleColor = Color.argb( (0 * 255).toInt(),0,0,0)
        var whiteBorderStrokeColor = Color.argb( (1 * 255).toInt(),255,255,255)
        var bwBorderCircleColor = Color.argb( (0.15 * 255).toInt(),255,0,0)
        /**
         * 0.005 times 255 is 1.275, which truncates to an alpha of 1, leaving this stroke almost
         * invisible.
         */
        var bwBorderStrokeColor = Color.argb( (0.005 * 255).toInt(),255,0,0)
        var cyanCircleColor = Color.argb( (0.5 * 255).toInt(),0,255,255)
        var cyanStrokeColor = Color.argb( (0.7 * 255).toInt(),0,255,255)
        var whiteCircleColor = Color.argb( (0.4 * 255).toInt(),255,255,255)
        var whiteStrokeColor = Color.argb( (0.7 * 255).toInt(),255,255,255)
        var orangeCircleColor = Color.argb( (0.4 * 255).toInt(),255,127,0)
        var orangeStrokeColor = Color.argb( (1 * 255).toInt(),255,127,0)
        var greenCircleColor = Color.argb( (0.4 * 255).toInt(),0,255,0)
        var greenStrokeColor = Color.argb( (0.8 * 255).toInt(),0,255,0)
        var goldCircleColor = Color.argb( (0.4 * 255).toInt(),255,215,0)
        var goldStrokeColor = Color.argb( (0.8 * 255).toInt(),255,215,0)

        /**
         * All four channels are zero, so both fill and stroke are fully transparent.
         */
        var defaultCircleColor = Color.argb( 0,0,0,0)
        var defaultStrokeColor = Color.argb( 0,0,0,0)


        /**
         * Product type names, followed by product status names.
         */
        var PRODUCT_TYPE_ONCE = "once"
        var PRODUCT_TYPE_CONSUME = "consume"
        var PRODUCT_TYPE_EXPIRE = "expire"

        var PRODUCT_STATUS_UNBOUGHT = ""
        var PRODUCT_STATUS_ACTIVE = "active"
        var PRODUCT_STATUS_CONSUMED = "consumed"
        var PRODUCT_STATUS_EXPIRED = "expired"

        var PURCHASE_BUTTON_ENABLED = "enabled"
        var PURCHASE_BUTTON_DISABLED = "disabled"
    }
}
