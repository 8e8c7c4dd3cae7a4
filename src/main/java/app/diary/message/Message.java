package app.diary.message;

import d.a.i0;
import d.a.j0.n;
import d.a.z;

import io.realm.annotations.PrimaryKey;

/**
 * b(), c() and d() return id, text and time, and the fragment reads messages through these
 * methods.
 */
public class Message extends z implements i0 {

    @PrimaryKey
    public long id;
    public long time;
    public String text;

    public Message() {
        // A proxy subclass sets up its object context on creation.
        if (this instanceof n) {
            ((n) this).e();
        }
    }

    @Override
    public long b() {
        return id;
    }

    @Override
    public String c() {
        return text;
    }

    @Override
    public long d() {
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
