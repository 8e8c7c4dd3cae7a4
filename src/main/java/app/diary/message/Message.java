package app.diary.message;

import io.realm.RealmObject;
import io.realm.app_diary_message_MessageRealmProxyInterface;
import io.realm.annotations.PrimaryKey;
import io.realm.internal.RealmObjectProxy;

/**
 * realmGet$id(), realmGet$text() and realmGet$time() return id, text and time, and the fragment
 * reads messages through these methods.
 */
public class Message extends RealmObject implements app_diary_message_MessageRealmProxyInterface {

    @PrimaryKey
    public long id;
    public long time;
    public String text;

    public Message() {
        // A proxy subclass sets up its object context on creation.
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    @Override
    public long realmGet$id() {
        return id;
    }

    @Override
    public String realmGet$text() {
        return text;
    }

    @Override
    public long realmGet$time() {
        return time;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setTime(long time) {
        this.time = time;
    }
}
