/*
 * Fixed-capacity stack of reusable instances behind the androidx Pools.Pool interface. Release
 * pushes onto the top and acquire pops it, so the most recently released object comes back first,
 * and an empty pool gives null.
 */
package com.gardelio.player.exo.exo

import androidx.core.util.Pools

class PlayerPool<T : Any>(capacity: Int) : Pools.Pool<T> {
    init {
        require(capacity > 0) { "The max pool size must be > 0" }
    }

    private val pool: Array<Any?> = arrayOfNulls<Any>(capacity)
    private var count: Int = 0

    private fun isInPool(instance: T): Boolean {
        for (i in 0 until count) {
            if (pool[i] === instance) {
                return true
            }
        }
        return false
    }

    override fun acquire(): T? {
        if (count > 0) {
            val lastPooledIndex = count - 1
            val instance = pool[lastPooledIndex] as T?
            pool[lastPooledIndex] = null
            count--
            return instance
        }
        return null
    }

    override fun release(instance: T): Boolean {
        // The identity check runs over the filled slots, so releasing the same instance twice
        // throws IllegalStateException, while a full pool just returns false and keeps nothing.
        check(!isInPool(instance)) { "Already in the pool!" }
        if (count < pool.size) {
            pool[count] = instance
            count++
            return true
        }
        return false
    }

    fun size(): Int {
        return count
    }
}
