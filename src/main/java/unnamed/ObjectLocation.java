/*
 * Immutable pair of a group number and an optional Integer dataOffset, with value equality, a
 * matching hash and a readable toString.
 */
package unnamed;

public final class ObjectLocation {
    public final Integer dataOffset;
    public final int group;

    public ObjectLocation(int group, Integer dataOffset) {
        this.group = group;
        this.dataOffset = dataOffset;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj instanceof ObjectLocation) {
            ObjectLocation objectLocation = (ObjectLocation) obj;
            // group is compared directly and dataOffset through u71.c.
            return this.group == objectLocation.group && u71.c(this.dataOffset, objectLocation.dataOffset);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // The hash is 31 * group plus the offset's hash, or plus 0 for a null offset; example:
        // group 2 and offset 5 give 67.
        int hashCode = Integer.hashCode(this.group) * 31;
        Integer num = this.dataOffset;
        return hashCode + (num == null ? 0 : Integer.hashCode(num.intValue()));
    }

    @Override
    public final String toString() {
        return "ObjectLocation(group=" + this.group + ", dataOffset=" + this.dataOffset + ")";
    }
}
