package bravania.shareapps.filetransfer.shareit.bluetooth.common

/** EventBus event: ShareIntentService has copied the APKs to share (their Uris are in App.shareUriList). */
class ShareCompleteEvent
