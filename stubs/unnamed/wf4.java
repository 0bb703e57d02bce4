// Stand-in for protobuf's GeneratedMessageLite (obfuscated name): the base of generated messages.
package unnamed;

public class wf4 {
}
