/*
 * Click callback that receives the RecyclerView, the position, an item of type T and a direction
 * string.
 */
package cynenia.missilewar.interfaces

import androidx.recyclerview.widget.RecyclerView

interface OnRecycleItemClickListener<T> {
    fun OnItemClicked(recycleView: RecyclerView, postion:Int, item: T, direction:String)
}
