/*
 * Selects how ResizingBitmapBuilder fits the source bitmap into the requested size.
 */
package unnamed;

public enum ResizeMode {
    Fill,
    AspectFill,
    AspectFit,
}
