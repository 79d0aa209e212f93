// Stand-in for protobuf-lite's MessageInfo under R8's name: what a message's dynamicMethod(BUILD_MESSAGE_INFO) returns.
package unnamed;

public interface yc2 {
}
