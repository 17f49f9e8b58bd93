// Stand-in for the B4A runtime's LayoutValues: the screen's scale.
package anywheresoftware.b4a.keywords;

public class LayoutValues {
    public float Scale;
}
