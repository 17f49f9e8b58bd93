// Stand-in for the B4A runtime's B4AClass: the base of a class module, which keeps its BA.
package anywheresoftware.b4a;

public interface B4AClass {
    abstract class ImplB4AClass implements B4AClass {
        protected BA ba;
    }
}
