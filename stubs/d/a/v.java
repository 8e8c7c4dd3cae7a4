package d.a;

import android.content.Context;

import io.realm.RealmSchema;

/** Stand-in for RealmConfiguration: each configuration holds its own in-memory store. */
public class v {

    public final Mediator j = new Mediator();
    final RealmSchema store = new RealmSchema();

    /** RealmConfiguration.Builder. */
    public static class a_2 {
        public long d_5;
        public String b_4;

        public a_2(Context context) {
            if (context == null) {
                throw new IllegalStateException("Call `Realm.init(Context)` before creating a RealmConfiguration");
            }
        }

        public v a() {
            return new v();
        }
    }

    /** The names of the model classes in the store. */
    public static class Mediator {
        public String g(Class<?> type) {
            return type.getSimpleName();
        }
    }
}
