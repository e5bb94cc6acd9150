/*
 * Embeds a JavaFX DatePicker in a Swing label through a JFXPanel. The constructor builds the scene
 * on the JavaFX thread and waits until it is done, then attaches it and sets the dd/MM/yyyy
 * display format. getDate returns the picked date as LocalDate.toString gives it, yyyy-MM-dd,
 * while setDate expects dd/MM/yyyy, so the two use different formats.
 */
package brivotro;

import java.awt.BorderLayout;
import java.text.SimpleDateFormat;
import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.Date;
import java.util.concurrent.FutureTask;

import javafx.application.Platform;
import javafx.embed.swing.JFXPanel;
import javafx.scene.Scene;
import javafx.scene.control.DatePicker;
import javafx.scene.layout.GridPane;
import javafx.scene.layout.VBox;
import javafx.util.StringConverter;

import javax.swing.JLabel;

public class FXQI_DateFieldFX extends JLabel {

    private DatePicker datePicker;
    Scene scene=null;
    public FXQI_DateFieldFX() {
        this.setSize(150,32);
        this.setLayout(new BorderLayout());
        // Creating a JFXPanel starts the JavaFX runtime, which Platform.runLater needs before it
        // accepts tasks.
        JFXPanel fxp = new JFXPanel();
        // The scene must exist before setScene, so initUI runs first, on the JavaFX thread that
        // scenes are built on; the constructor waits for it.
        FutureTask<Void> ui = new FutureTask<>(this::initUI, null);
        Platform.runLater(ui);
        try {
            ui.get();
        } catch (Exception e) {
            // A failure or interrupt while waiting for initUI is rethrown, so the label is never
            // built with a null scene.
            throw new IllegalStateException(e);
        }
        fxp.setScene(scene);
        this.add(fxp,BorderLayout.CENTER);
        setFormat("dd/MM/yyyy");
    }

    /**
     * Runs on the JavaFX thread and sets scene and datePicker, which the constructor and every
     * other method then read.
     */
    public void initUI() {
        VBox vbox = new VBox(20);
        vbox.setStyle("-fx-padding: 0;");
        this.scene = new Scene(vbox,350,25);
        datePicker = new DatePicker();
        GridPane gridPane = new GridPane();
        gridPane.setHgap(0);
        gridPane.setVgap(0);
        gridPane.add(datePicker, 0, 0);
        vbox.getChildren().add(gridPane);
    }
    
    public String getDate(){
        // Throws NullPointerException when no date is picked, because getValue is then null.
        return datePicker.getValue().toString();
    }
    public void setDate(String d){
        try{
            // A parse failure is swallowed and leaves the picker unchanged; the parsed Date is
            // midnight in the default zone, so converting in that same zone keeps the calendar
            // day.
            Date date = new SimpleDateFormat("dd/MM/yyyy").parse(d);
            Instant instant = date.toInstant();
            LocalDate localDate = instant.atZone(ZoneId.systemDefault()).toLocalDate();
            datePicker.setValue(localDate);
        }catch(Exception e){}
    }
    void setFormat(String format) {
        // The converter sets the text shown and typed in the picker's editor; blank text maps to
        // no date, and text not matching the pattern makes LocalDate.parse throw.
        datePicker.setConverter(new StringConverter<LocalDate>() {
            private DateTimeFormatter dateTimeFormatter = DateTimeFormatter.ofPattern(format);

            @Override
            public String toString(LocalDate localDate) {
                if (localDate == null) {
                    return "";
                }
                return dateTimeFormatter.format(localDate);
            }

            @Override
            public LocalDate fromString(String dateString) {
                if (dateString == null || dateString.trim().isEmpty()) {
                    return null;
                }
                return LocalDate.parse(dateString, dateTimeFormatter);
            }
        });
    }

}
