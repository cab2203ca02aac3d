/*
 * Room database with a single table for M3u8DbEntity at schema version 1, reached through the DAO
 * returned by getDao.
 */
package com.gardelio.player.exo.db

import androidx.room.Database
import androidx.room.RoomDatabase

import com.gardelio.player.exo.bean.M3u8DbEntity

import dao.M3u8DbDao

@Database(entities = [M3u8DbEntity::class], version = 1, exportSchema = false)
abstract class M3u8Database : RoomDatabase() {
    abstract fun getDao(): M3u8DbDao
}
