// Stand-in for the B4A runtime's B4AException: wraps an exception given to an error sub.
package anywheresoftware.b4a.objects;

import anywheresoftware.b4a.AbsObjectWrapper;

public class B4AException extends AbsObjectWrapper<Exception> {
}
