package co.sylenex.attendance.util.ui.recyclerview

/**
 * One row of a list with several view types: the model it shows (null for skeleton, error, empty
 * and header rows), its view type (a constant or the row's layout id) and a tag (header text,
 * label or key). The adapters name these three differently, so each has aliases: model as
 * data/item/value/first, type as viewType/layoutRes/layoutId/second and tag as
 * label/message/text/shiftName/id/key/extra. payload marks a change that needs a redraw.
 * Two items are equal when model, type, tag and payload are.
 */
class RecyclerItem<T>(
    model: T? = null,
    type: Int = 0,
    tag: String? = null,
    val payload: Any? = null,
    data: T? = null,
    item: T? = null,
    value: T? = null,
    viewType: Int? = null,
    layoutRes: Int? = null,
    layoutId: Int? = null,
    label: String? = null,
    message: String? = null,
    text: String? = null,
    shiftName: String? = null,
    id: String? = null
) {
    val model: T? = model ?: data ?: item ?: value
    val type: Int = viewType ?: layoutRes ?: layoutId ?: type
    val tag: String? = tag ?: label ?: message ?: text ?: shiftName ?: id

    val data: T? get() = model
    val item: T? get() = model
    val value: T? get() = model
    val first: T? get() = model

    val viewType: Int get() = type
    val layoutRes: Int get() = type
    val layoutId: Int get() = type
    val second: Int get() = type

    val label: String? get() = tag
    val message: String? get() = tag
    val text: String? get() = tag
    val shiftName: String? get() = tag
    val id: String? get() = tag
    val key: String? get() = tag
    val extra: String? get() = tag

    override fun equals(other: Any?): Boolean =
        other is RecyclerItem<*> && model == other.model && type == other.type && tag == other.tag && payload == other.payload

    override fun hashCode(): Int = listOf(model, type, tag, payload).hashCode()

    override fun toString(): String = "RecyclerItem(model=$model, type=$type, tag=$tag, payload=$payload)"
}
