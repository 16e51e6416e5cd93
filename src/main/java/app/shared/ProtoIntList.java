package app.shared;

/** A repeated int field. */
public interface ProtoIntList extends ProtoList<Integer> {
}
