/*
 * Build-time stand-in, seen only by ARouter's annotation processor (app/pom.xml: javac -sourcepath,
 * -implicit:none, so it is never compiled into the app). The served arouter-compiler 1.5.2 looks this
 * support-library type up while it sorts the @Route classes; the real build's Jetifier had renamed
 * that lookup to androidx's Fragment. Nothing extends or runs it.
 */
package android.support.v4.app;

public class Fragment {
}
