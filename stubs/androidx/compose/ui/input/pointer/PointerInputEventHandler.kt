// Stand-in for Compose UI's PointerInputEventHandler (the block Modifier.pointerInput runs); the stand-in UI
// delivers no pointer events, so nothing here calls it.
package androidx.compose.ui.input.pointer

interface PointerInputEventHandler
