// Stand-in for the B4A runtime's StringBuilder wrapper (only created by the modules here).
package anywheresoftware.b4a.keywords;

import anywheresoftware.b4a.AbsObjectWrapper;

public class StringBuilderWrapper extends AbsObjectWrapper<StringBuilder> {
}
