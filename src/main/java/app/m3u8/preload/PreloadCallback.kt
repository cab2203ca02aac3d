/*
 * An empty marker interface that declares no members.
 */
package app.m3u8.preload

interface PreloadCallback
