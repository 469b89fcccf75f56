/*
 * Click handler for EmptyView that calls a named method declared on a target object by reflection,
 * passing the stored arguments. Parameter types come from the arguments' runtime classes. Any
 * lookup or invocation failure is printed and swallowed.
 */
package com.dalrinor.view;

import android.view.View;

import java.lang.reflect.Method;

class ReflectiveClickListener implements View.OnClickListener {
    final EmptyView this$0;
    final Object[] val$args;
    final String val$method;
    final Object val$reflectTarget;

    ReflectiveClickListener(EmptyView this$0, Object[] objArr, Object obj, String str) {
        this.this$0 = this$0;
        this.val$args = objArr;
        this.val$reflectTarget = obj;
        this.val$method = str;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View arg0) {
        // With null args, the method is looked up with no parameters instead.
        if (this.val$args != null) {
            Class<?>[] clsArr = new Class[this.val$args.length];
            for (int i = 0; i < clsArr.length; i++) {
                clsArr[i] = this.val$args[i].getClass();
                // Boxed Integer, Double, Float, Boolean and Long become primitive types, so a
                // method declared as foo(int) is found for an Integer argument; a method declared
                // with Integer itself would then not match.
                if (this.val$args[i].getClass().getName().equals("java.lang.Integer")) {
                    clsArr[i] = Integer.TYPE;
                } else if (this.val$args[i].getClass().getName().equals("java.lang.Double")) {
                    clsArr[i] = Double.TYPE;
                } else if (this.val$args[i].getClass().getName().equals("java.lang.Float")) {
                    clsArr[i] = Float.TYPE;
                } else if (this.val$args[i].getClass().getName().equals("java.lang.Boolean")) {
                    clsArr[i] = Boolean.TYPE;
                } else if (this.val$args[i].getClass().getName().equals("java.lang.Long")) {
                    clsArr[i] = Long.TYPE;
                }
            }
            try {
                // getDeclaredMethod searches only the target's own class, not its superclasses;
                // setAccessible lets private methods be called.
                Method m = this.val$reflectTarget.getClass().getDeclaredMethod(this.val$method, clsArr);
                m.setAccessible(true);
                m.invoke(this.val$reflectTarget, this.val$args);
                return;
            } catch (Exception e) {
                e.printStackTrace();
                return;
            }
        }
        try {
            Method m2 = this.val$reflectTarget.getClass().getDeclaredMethod(this.val$method, new Class[0]);
            m2.setAccessible(true);
            // Reached only when args is null; invoke treats a null array as no arguments.
            m2.invoke(this.val$reflectTarget, this.val$args);
        } catch (Exception e2) {
            e2.printStackTrace();
        }
    }
}
