package com.zentator.bigpospro.util.swipedelete

import java.util.Collections

/**
 * Keeps each row's open/closed and locked state by the id the adapter binds it with, so a
 * recycled SwipeRevealLayout shows the state of the row it now holds. With openOnlyOne set,
 * starting to swipe one row closes any other open row.
 */
class ViewBinderHelper {

    private val mapStates: MutableMap<String, Int> = Collections.synchronizedMap(HashMap())
    private val mapLayouts: MutableMap<String, SwipeRevealLayout> = Collections.synchronizedMap(HashMap())
    private val lockedSwipeSet: MutableSet<String> = Collections.synchronizedSet(HashSet())

    @Volatile
    private var openOnlyOne = false

    fun bind(swipeLayout: SwipeRevealLayout, id: String) {
        // A recycled layout may still be registered under the id of the row it showed before.
        synchronized(mapLayouts) {
            mapLayouts.entries.removeAll { it.value === swipeLayout }
            mapLayouts[id] = swipeLayout
        }
        swipeLayout.abort()
        swipeLayout.onStateChanged = { state ->
            if (state == SwipeRevealLayout.STATE_DRAGGING) {
                if (openOnlyOne) closeOthers(id)
            } else {
                mapStates[id] = state
            }
        }
        if (mapStates[id] == SwipeRevealLayout.STATE_OPEN) {
            swipeLayout.open(false)
        } else {
            mapStates[id] = SwipeRevealLayout.STATE_CLOSE
            swipeLayout.close(false)
        }
        swipeLayout.setLockDrag(lockedSwipeSet.contains(id))
    }

    fun setOpenOnlyOne(openOnlyOne: Boolean) {
        this.openOnlyOne = openOnlyOne
    }

    fun lockSwipe(vararg id: String) {
        setLockSwipe(true, *id)
    }

    fun unlockSwipe(vararg id: String) {
        setLockSwipe(false, *id)
    }

    fun closeLayout(id: String) {
        mapStates[id] = SwipeRevealLayout.STATE_CLOSE
        mapLayouts[id]?.close(true)
    }

    private fun closeOthers(id: String) {
        synchronized(mapLayouts) {
            for ((otherId, layout) in mapLayouts) {
                if (otherId != id && mapStates[otherId] == SwipeRevealLayout.STATE_OPEN) {
                    mapStates[otherId] = SwipeRevealLayout.STATE_CLOSE
                    layout.close(true)
                }
            }
        }
    }

    private fun setLockSwipe(lock: Boolean, vararg id: String) {
        for (key in id) {
            if (lock) lockedSwipeSet.add(key) else lockedSwipeSet.remove(key)
            mapLayouts[key]?.setLockDrag(lock)
        }
    }
}
