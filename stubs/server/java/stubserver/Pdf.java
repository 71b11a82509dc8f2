// Stand-in for the web service's ticket and voucher PDFs: a one-page document made with Apache PDFBox
// in the app's own font (it has the Persian letters); objects are written plainly (no object streams).
package stubserver;

import org.apache.pdfbox.pdfwriter.compress.CompressParameters;
import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.PDPage;
import org.apache.pdfbox.pdmodel.PDPageContentStream;
import org.apache.pdfbox.pdmodel.common.PDRectangle;
import org.apache.pdfbox.pdmodel.font.PDType0Font;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.ArrayList;
import java.util.List;

public class Pdf {

    public static byte[] document(String title, List<String> lines) {
        try (PDDocument document = new PDDocument()) {
            PDPage page = new PDPage(PDRectangle.A5);
            document.addPage(page);
            PDType0Font font = PDType0Font.load(document, new File("src/main/assets/fonts/normal.ttf"));
            List<String> all = new ArrayList<>();
            all.add(title);
            all.addAll(lines);
            try (PDPageContentStream content = new PDPageContentStream(document, page)) {
                content.beginText();
                content.newLineAtOffset(30, page.getMediaBox().getHeight() - 40);
                content.setLeading(18);
                for (int i = 0; i < all.size(); i++) {
                    content.setFont(font, i == 0 ? 14 : 10);
                    content.showText(all.get(i));
                    content.newLine();
                }
                content.endText();
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            document.save(out, CompressParameters.NO_COMPRESSION);
            return out.toByteArray();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
