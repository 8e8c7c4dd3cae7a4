package d.a.j0.w;

/** Stand-in for Realm's subscription action: no sync here, so its subscription stays null. */
public class a_2 {

    public static final a_2 d = new a_2();

    public Object a;
}
