/*
 * Three callbacks, each receiving a visibility flag for an empty-list state.
 */
package com.zentator.bigpospro.listener

interface DragDropListener {
    fun setEmptyListCenter(visibility: Boolean)
    fun setEmptyListStart(visibility: Boolean)
    fun setEmptyListEnd(visibility: Boolean)
}
