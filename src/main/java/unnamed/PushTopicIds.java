/*
 * Holds two fixed integer id constants named for topic ARN and language lists.
 */
package unnamed;

public final class PushTopicIds {
    public static final int push__topic_arns = 2131361796;
    public static final int push__topic_langs = 2131361797;
}
